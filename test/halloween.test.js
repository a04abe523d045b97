// Starts the server through ../start.sh; a mineflayer player clicks blocks in it.
const { test, describe, before, after } = require('node:test')
const assert = require('node:assert')
const mineflayer = require('mineflayer')

const server = require('node:child_process').spawn('../start.sh', { stdio: ['pipe', 'pipe', 'inherit'] })
let log = ''
server.stdout.on('data', data => { log += data })
after(() => server.kill())
const command = line => server.stdin.write(line + '\n')
const sleep = ms => new Promise(resolve => setTimeout(resolve, ms))
async function waitFor (text, ms) {
  for (const end = Date.now() + ms; !log.includes(text); await sleep(200)) assert.ok(Date.now() < end && server.exitCode === null, 'not seen: ' + text)
}

test('the server enables the plug-in', async () => {
  await waitFor('Done (', 600000)
  assert.match(log, /\[HalloweenSecret\] Enabling HalloweenSecret[^]*Das HalloweenSecret Plugin ist gestartet!/)
})

describe('a player', () => {
  const FOUR = ['game.neutral.hurt', 'fire.ignite', 'fire.fire', 'fireworks.blast']
  const nothing = () => ({ sounds: [], bats: 0, titles: [], chat: [], effects: [], coins: null })
  let bot
  let seen = nothing()
  before(async () => {
    await waitFor('Done (', 60000)
    bot = mineflayer.createBot({ host: '127.0.0.1', port: 25565, username: 'Tester', version: '1.8.8' })
    await new Promise((resolve, reject) => { bot.once('spawn', resolve); bot.once('error', reject) })
    command('op Tester') // once a server has an op, spawn protection keeps other players from clicking near the spawn
    bot.on('soundEffectHeard', name => FOUR.includes(name) && seen.sounds.push(name))
    bot.on('entitySpawn', bat => bat.name === 'Bat' && bat.position.distanceTo(bot.entity.position) < 1 && seen.bats++)
    bot.on('title', text => seen.titles.push(JSON.parse(text).extra.map(part => part.text).join('')))
    bot.on('message', message => seen.chat.push(message.toString()))
    bot.on('entityEffect', (entity, effect) => entity === bot.entity && seen.effects.push(effect))
  })
  after(() => bot.quit())

  async function click (block, right, dx = 1) {
    const at = bot.entity.position.floored().offset(dx, 0, 0)
    command(`setblock ${at.x} ${at.y} ${at.z} ${block}`)
    await sleep(1000)
    seen = nothing()
    const from = log.length
    if (right) await bot.activateBlock(bot.blockAt(at))
    else bot._client.write('block_dig', { status: 0, location: at, face: 1 }) // a left click
    await sleep(2000)
    const coins = log.slice(from).match(/\S+ hat jetzt \d+ Coins/)
    return { ...seen, coins: coins && coins[0] }
  }

  test('right-clicking a pumpkin finds its secret and pays 10 coins only the first time', async () => {
    const secret = {
      sounds: FOUR,
      bats: 24,
      titles: ['» Halloween «', '+ 10 Coins'],
      chat: ['Halloween » Du hast ein Secret gefunden.'],
      effects: [{ id: 10, amplifier: 10, duration: 25 }],
      coins: bot.player.uuid + ' hat jetzt 10 Coins'
    }
    assert.deepStrictEqual(await click('pumpkin', true), secret)
    assert.deepStrictEqual(await click('pumpkin', true), { ...nothing(), sounds: FOUR })
    assert.deepStrictEqual(await click('pumpkin', true, -1), { ...secret, coins: bot.player.uuid + ' hat jetzt 20 Coins' })
  })

  test('a right-click on stone, or a left-click on a pumpkin, only plays the four sounds', async () => {
    assert.deepStrictEqual(await click('stone', true), { ...nothing(), sounds: FOUR })
    assert.deepStrictEqual(await click('pumpkin', false), { ...nothing(), sounds: FOUR })
  })
})

test('stop disables the plug-in', async () => {
  command('stop')
  await waitFor('Das HalloweenSecret Plugin ist gestoppt!', 60000)
})
